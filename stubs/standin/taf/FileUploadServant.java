/*
 * Stand-in for the TAF "fileupload" servant's uploadFile (the app's OOM dumps): keeps each file
 * under <tmp>/standin-uploads/<bucket>/<path>/<name>, renamed with a number when iRename asks and
 * the name is taken. A request without content or name answers -1.
 */
package standin.taf;

import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.protocol.COMM.UploadFileRsp;
import com.velrodor.taf.wup.WupPacket;

import java.io.File;
import java.nio.file.Files;

public final class FileUploadServant implements TafServer.Servant {
    private final File root = new File(System.getProperty("java.io.tmpdir"), "standin-uploads");

    @Override
    public synchronized boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        if (!"uploadFile".equals(function)) {
            return false;
        }
        UploadFileReq req = request.get("req", new UploadFileReq());
        String name = new File(req.sOrgFileName).getName();
        if (req.vContent == null || name.isEmpty()) {
            reply.put("", -1);
            return true;
        }
        File dir = new File(new File(root, new File(req.sBucket).getName()), new File(req.sPath).getName());
        dir.mkdirs();
        File file = new File(dir, name);
        for (int i = 1; req.iRename != 0 && file.exists(); i++) {
            file = new File(dir, i + "_" + name);
        }
        Files.write(file.toPath(), req.vContent);
        reply.put("rsp", new UploadFileRsp());
        return true;
    }
}
