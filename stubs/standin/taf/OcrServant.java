/*
 * Stand-in for the TAF "commocr" servant's analy: the uploaded screenshot goes to Debian's
 * tesseract (simplified Chinese, chi_sim), and the answer is each security of securities.tsv whose
 * name the recognized text holds (not only inside a longer name it holds), or whose code it holds
 * when no security of that code is named.
 */
package standin.taf;

import com.velrodor.taf.protocol.COMM.OCRReq;
import com.velrodor.taf.protocol.COMM.OCRRsp;
import com.velrodor.taf.protocol.COMM.StockInfo;
import com.velrodor.taf.protocol.COMM.StockOCRRsp;
import com.velrodor.taf.protocol.COMM.CommOCRRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OcrServant implements TafServer.Servant {
    private final Store store;

    public OcrServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        if (!"analy".equals(function)) {
            return false;
        }
        OCRReq req = request.get("req", new OCRReq());
        OCRRsp rsp = new OCRRsp();
        rsp.eType = req.eType;
        String text = recognize(req.stContent == null ? null : req.stContent.vtContent);
        if (text != null) {
            // Characters come out spaced apart: match on the text without any blanks.
            String plain = text.replaceAll("\\s+", "");
            // A name held only inside a longer matched one (银行 in 招商银行) does not count:
            // longer names match first, and each match is blanked out of the text.
            List<String> names = new ArrayList<>();
            store.table("securities").forEach(row -> names.add(row.get("name")));
            names.sort(Comparator.comparingInt(String::length).reversed());
            Set<String> held = new HashSet<>();
            String rest = plain;
            for (String name : names) {
                if (rest.contains(name)) {
                    held.add(name);
                    rest = rest.replace(name, " ");
                }
            }
            Set<String> named = new HashSet<>();
            List<StockInfo> found = new ArrayList<>();
            for (Map<String, String> row : store.table("securities")) {
                if (held.contains(row.get("name"))) {
                    named.add(row.get("code"));
                    found.add(new StockInfo(Integer.parseInt(row.get("market")), row.get("code"), row.get("name")));
                }
            }
            for (Map<String, String> row : store.table("securities")) {
                if (!named.contains(row.get("code")) && plain.contains(row.get("code"))) {
                    found.add(new StockInfo(Integer.parseInt(row.get("market")), row.get("code"), row.get("name")));
                }
            }
            rsp.stockOCRRsp = new StockOCRRsp(found.toArray(new StockInfo[0]));
            rsp.commOCRRsp = new CommOCRRsp(text);
        }
        reply.put("rsp", rsp);
        return true;
    }

    /** The text tesseract reads in the image, or null when there is no image or tesseract fails. */
    private static String recognize(byte[] image) throws Exception {
        if (image == null || image.length == 0) {
            return null;
        }
        File file = File.createTempFile("standin-ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            // A screenshot of a list is one block of lines (--psm 6); the default page analysis
            // finds no text at all in a short list, or misreads a name.
            ProcessBuilder tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: OpenMP's threads wait for each other spinning, so on a busy machine a
            // screenshot took minutes instead of under a second, past the app's 15 s wait.
            tesseract.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = tesseract.start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor() == 0 ? text : null;
        } finally {
            file.delete();
        }
    }
}
