/*
 * Serializes a session as its id, start time and end time at tags 0 to 2, followed by its Event
 * array at tag 3.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Session extends JceStruct {
    /**
     * A one-element array whose single Event tells read the element type of the array at tag 3; it
     * is shared by all Session instances.
     */
    static Event[] cache_vtEvents = new Event[]{new Event()};

    public int iSessionId = 0;
    public long iStartTime = 0;
    public long iEndTime = 0;
    public Event[] vtEvents = null;

    public Session() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iSessionId = _is.read(this.iSessionId, 0, false);
        this.iStartTime = _is.read(this.iStartTime, 1, false);
        this.iEndTime = _is.read(this.iEndTime, 2, false);
        // The array is read with the shared template, not with this instance's current vtEvents.
        this.vtEvents = _is.read(cache_vtEvents, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iSessionId, 0);
        _os.write(this.iStartTime, 1);
        _os.write(this.iEndTime, 2);
        // A null vtEvents is omitted, so a session with no events has no tag 3 on the wire.
        if (this.vtEvents != null) {
            _os.write(this.vtEvents, 3);
        }
        _os.endWrite();
    }
}
