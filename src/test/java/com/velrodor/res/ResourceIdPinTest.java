/*
 * Reflectively compares every static int constant of the listed holder classes with the R field of
 * the same name and resource type. rClassFor chooses the R nested class from the id's package and
 * type bytes. Constants it cannot place, and names that R does not define, are skipped. A count of
 * comparisons stops the test from passing with nothing checked. Mismatches are collected and
 * reported together, each with both values in hex.
 */
package com.velrodor.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The holder classes copy resource ids as plain numbers; res/values/public.xml pins each name so
 * that aapt gives it the same number. A holder value that differs from R's id for its name makes
 * findViewById, getDrawable or getStringArray reach another resource, so every such pair is compared.
 * Anim constants (0x7f01...) are left out: aapt keeps type 1 for attr, so they cannot be pinned.
 */
public class ResourceIdPinTest {

    /**
     * Every static int field of these classes is a candidate. A non-id int drops out in rClassFor
     * or at the R lookup, so a holder may also hold other ints.
     */
    private static final Class<?>[] HOLDERS = {
            app.ui.resource.DrawableResIds.class,
            com.velrodor.alarm.AlarmViewIds.class,
            com.velrodor.alarm.DrawableResIds.class,
            com.velrodor.chatroom.ArrayResourceIds.class,
            com.velrodor.chatroom.DrawableResources.class,
            com.velrodor.chatroom.ViewIdResources.class,
            com.velrodor.common.ArrayResourceIds.class,
            com.velrodor.common.CommonDrawableIds.class,
            com.velrodor.common.ViewIds.class,
            com.velrodor.drawable.DrawableIds.class,
            com.velrodor.drawable.RefreshResources.class,
            com.velrodor.drawables.DrawableResIds.class,
            com.velrodor.drawables.ResourceIds.class,
            com.velrodor.market.MarketDrawableIds.class,
            com.velrodor.market.MarketIds.class,
            com.velrodor.market.MarketResourceIds.class,
            com.velrodor.optional.OptionalDrawableIds.class,
            com.velrodor.optional.OptionalResourceIds.class,
            com.velrodor.optional.ViewIds.class,
            ArrayIds.class,
            DrawableIds.class,
            DrawableIds2.class,
            ResourceIds.class,
            com.velrodor.resource.ids.DrawableRes2.class,
            com.velrodor.sdk.marketui.DrawableIds.class,
            com.velrodor.search.ArrayResourceIds.class,
            com.velrodor.search.SearchResources.class,
            com.velrodor.training.ArrayResourceIds.class,
            com.velrodor.training.TrainingDrawables.class,
            com.velrodor.training.ViewIdRegistry.class,
            com.velrodor.user.DrawableResources.class,
            com.velrodor.user.UserDrawableIds.class,
            com.velrodor.user.ViewIds.class,
    };

    @Test
    public void everyHolderIdEqualsTheIdAaptGivesItsName() throws Exception {
        List<String> wrong = new ArrayList<>();
        int compared = 0;
        for (Class<?> holder : HOLDERS) {
            for (Field field : holder.getDeclaredFields()) {
                // Only static ints are read. getInt(null) needs a static field, and fields of
                // other types are not resource ids.
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int value = field.getInt(null);
                // The id's type byte picks the R class to search. A drawable constant that shares
                // its name with a view id is therefore never checked against R.id.
                Class<?> rType = rClassFor(value);
                if (rType == null) {
                    continue;
                }
                Field rField;
                try {
                    // getField sees public fields, which R's are. A name that R lacks for this
                    // type has nothing to compare against, so it is skipped.
                    rField = rType.getField(field.getName());
                } catch (NoSuchFieldException notDefined) {
                    continue;
                }
                compared++;
                if (rField.getInt(null) != value) {
                    wrong.add(holder.getSimpleName() + "." + field.getName() + " = 0x" + Integer.toHexString(value)
                            + ", R gives 0x" + Integer.toHexString(rField.getInt(null)));
                }
            }
        }
        // Guards against a pass in which every constant was skipped, for example because the R
        // class name or the type bytes no longer match.
        assertTrue("no holder constant was compared", compared > 0);
        assertEquals(wrong.toString(), 0, wrong.size());
    }

    private static Class<?> rClassFor(int value) throws ClassNotFoundException {
        // Ids have the form 0xPPTTEEEE, and only package 0x7f is looked up. For 0x7f080012, the
        // unsigned shift gives 0x7f, and (value >> 16) & 0xff gives 0x08, which maps to
        // R$drawable. Ids with the top bit set never equal 0x7f here.
        if (value >>> 24 != 0x7f) {
            return null;
        }
        String type;
        // Any type byte not listed here returns null, so the constant is skipped.
        switch ((value >> 16) & 0xff) {
            case 0x03: type = "array"; break;
            case 0x08: type = "drawable"; break;
            case 0x09: type = "id"; break;
            case 0x0d: type = "mipmap"; break;
            case 0x0f: type = "raw"; break;
            default: return null;
        }
        // Nested classes load by their binary name with a dollar sign. A missing one throws
        // ClassNotFoundException and fails the test.
        return Class.forName("com.wanlong.gjd.R$" + type);
    }
}
