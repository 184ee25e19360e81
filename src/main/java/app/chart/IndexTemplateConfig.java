/*
 * Holds one index template in public fields: the main index, an optional mask index, the vice
 * indexes, and allIndexes, which joins them in the order main, mask, vice.
 */
package app.chart;

import com.dg.index.protocol.IndexTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板配置.
 */
public class IndexTemplateConfig {
    public int id;
    public String name;
    public int kind;
    public int mainIndex = 0;
    public int maskIndex = 0;
    public List<Integer> allIndexes = new ArrayList<>();
    public List<Integer> viceIndexes = new ArrayList<>();
    public List<String> labels;
    public String label;
    public String url;
    public List<String> permissions;

    public IndexTemplateConfig() {
    }

    /**
     * Returns null rather than an empty array when there are no vice indexes.
     */
    public int[] getViceIndexes() {
        if (viceIndexes.isEmpty()) {
            return null;
        } else {
            int[] viceIndex = new int[viceIndexes.size()];
            for(int i = 0; i < viceIndexes.size(); ++i) {
                viceIndex[i] = (Integer)viceIndexes.get(i);
            }
            return viceIndex;
        }
    }

    public IndexTemplateConfig(IndexTemplate template) {
        this.id = template.id;
        this.name = template.name;
        this.mainIndex = template.mainIndex;
        this.maskIndex = template.maskIndex;
        // The main index is always added, even when 0, and the mask only when positive. The fields
        // from kind through permissions are left unset by this constructor.
        this.allIndexes.add(this.mainIndex);
        if (this.maskIndex > 0) {
            this.allIndexes.add(this.maskIndex);
        }

        if (template.viceIndexs != null) {
            int[] viceIndexs = template.viceIndexs;
            int length = viceIndexs.length;

            for(int i = 0; i < length; ++i) {
                int viceIndex = viceIndexs[i];
                this.viceIndexes.add(viceIndex);
                this.allIndexes.add(viceIndex);
            }
        }

    }
}
