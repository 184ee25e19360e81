/*
 * Describes one crash record across nine tags, 0 to 8, covering the thread, memory figures, type,
 * stack, message, a dump blob and a count. readFrom reads every tag as optional in ascending
 * order, and writeTo writes them in the same order, always emitting the int and long fields and
 * skipping String and byte[] fields that are null. Instances are the elements of
 * CrashList.vtCrashs, and a default-constructed Crash serves as CrashList's array prototype.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Crash extends JceStruct {
    public int iTid = 0;
    public String sTname = "";
    public long lTotalMemory = 0;
    public long lAvailableMemory = 0;
    public String sType = "";
    public String stack = "";
    public String sMessage = "";
    public byte[] vtDump = null;
    public int iCount = 0;

    public Crash() {
    }

    public Crash(int iTid, String sTname, long lTotalMemory, long lAvailableMemory, String sType, String stack, String sMessage, byte[] vtDump, int iCount) {
        this.iTid = iTid;
        this.sTname = sTname;
        this.lTotalMemory = lTotalMemory;
        this.lAvailableMemory = lAvailableMemory;
        this.sType = sType;
        this.stack = stack;
        this.sMessage = sMessage;
        this.vtDump = vtDump;
        this.iCount = iCount;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        iTid = jceis.read(iTid, 0, false);
        sTname = jceis.readString(1, false);
        lTotalMemory = jceis.read(lTotalMemory, 2, false);
        lAvailableMemory = jceis.read(lAvailableMemory, 3, false);
        sType = jceis.readString(4, false);
        stack = jceis.readString(5, false);
        sMessage = jceis.readString(6, false);
        // The one-byte prototype only fixes the byte[] overload for tag 7; vtDump is assigned
        // whatever the read returns.
        vtDump = jceis.read(cache_vtDump, 7, false);
        iCount = jceis.read(iCount, 8, false);
    }

    static byte[] cache_vtDump;
    static {
        cache_vtDump = new byte[1];
        cache_vtDump[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // No setDoublePrecision/endWrite pair here either. Tags go out in ascending order, 0 to 8.
        jceos.write(iTid, 0);
        if (null != sTname) {
            jceos.write(sTname, 1);
        }
        jceos.write(lTotalMemory, 2);
        jceos.write(lAvailableMemory, 3);
        if (null != sType) {
            jceos.write(sType, 4);
        }
        if (null != stack) {
            jceos.write(stack, 5);
        }
        if (null != sMessage) {
            jceos.write(sMessage, 6);
        }
        if (null != vtDump) {
            jceos.write(vtDump, 7);
        }
        // iCount is an int and goes out unconditionally, so tag 8 is present even when it is 0.
        jceos.write(iCount, 8);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
