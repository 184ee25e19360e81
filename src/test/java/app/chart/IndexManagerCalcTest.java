/*
 * Checks that a formula calculation request gets an answer with no output when the engine cannot
 * compile the formula. A saved index list holding one formula is written to app storage before the
 * manager starts, so that formula is known to `init`. The test then asks for that formula by its
 * id and waits on the main looper until the callback fires. The answer must arrive, and its
 * `output` must be null.
 */
package app.chart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.protocol.GetIndexListRsp;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The local formula calculation, on a machine without the formula engine (stubs/native). */
@RunWith(RobolectricTestRunner.class)
public class IndexManagerCalcTest {

    @Test
    public void calcAnswersTheCallbackWithoutOutputWhenTheFormulaDoesNotCompile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IndexDescInfo desc = new IndexDescInfo();
        // This id must match the one passed to `requestCalc` below, or the request would not find
        // this formula.
        desc.formulaID = 9001;
        desc.content = "MA5:MA(CLOSE,5);";
        IndexConfigInfo config = new IndexConfigInfo(desc, null);
        // The index list saved by an earlier run; init loads it before any calculation.
        try (FileOutputStream out = context.openFileOutput("index_list.dat", Context.MODE_PRIVATE)) {
            // This runs before the manager is created, so the file already exists when `init` is
            // called.
            out.write(new GetIndexListRsp(new IndexConfigInfo[]{config}).toByteArray());
        }
        IndexManager manager = new IndexManager();
        // Minimal callback answers: no permissions granted, empty code and item lists, and a fixed
        // style value.
        manager.init(context, new BitmapLoader.Callback() {
            public boolean checkPermissions(Context appCtx, String[] permissions) {
                return false;
            }

            public List<Integer> getIndexCodes(int type, int subType, boolean vip) {
                return Collections.emptyList();
            }

            public List<IndexGroupItem> buildIndexItems(Context appCtx, boolean enableMacd, int subType, boolean vip) {
                return new ArrayList<>();
            }

            public int getStyle() {
                return 2;
            }
        });

        // A one-slot array lets the anonymous callback, which can only capture effectively final
        // locals, hand the result back to the test thread.
        final IndexCalcResult[] received = new IndexCalcResult[1];
        manager.requestCalc(9001, new DGCalcInputData(), new IndexCallback() {
            public boolean shouldContinue(List<String> requiredInputFields, DGCalcInputData inputData) {
                // Returning true lets the calculation go on whatever input fields it reports
                // needing.
                return true;
            }

            public void onResult(IndexCalcResult calcResult) {
                received[0] = calcResult;
            }
        });
        // Up to 500 rounds of 20 ms, about 10 s. Each round idles the main looper so a result
        // posted to the main thread is delivered, and the loop stops as soon as one arrives.
        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received[0]);
        assertNull(received[0].output);
    }
}
