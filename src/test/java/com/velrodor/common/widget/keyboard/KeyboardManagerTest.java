/*
 * Attaches the app's security keyboard to a plain EditText in a bare Activity through
 * KeyboardManager. Each test opens it a different way: bindEditText plus showKeyboard, show, or
 * attach plus setKeyboardType. findKeyboard then picks the keyboard out of the activity's content
 * frame so keys can be pressed on it directly with onKey. The tests check the text that reaches
 * the field, the function key that reaches the listener, and whether the manager reports the
 * keyboard as showing.
 */
package com.velrodor.common.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stock search keyboard types at the cursor, deletes, and closes on back or confirm. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {

    @Test
    public void stockKeyboardTypesPrefixesAndClosesOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EditText input = new EditText(activity);
        root.addView(input);
        activity.setContentView(root);

        KeyboardManager manager = new KeyboardManager(activity, activity.getWindow());
        manager.bindEditText(input);
        manager.showKeyboard(UPSecurityKeyboard.TYPE_STOCK);
        assertTrue(manager.isKeyboardShowing());

        // Pressing keys on the view itself skips touch handling; onKey takes the key's string.
        UPSecurityKeyboard keyboard = findKeyboard(activity);
        keyboard.onKey("600");
        keyboard.onKey("0");
        input.setSelection(1);
        // "600" then "0" give "6000"; with the cursor after the "6", "#1" removes the character
        // before the cursor, leaving "000".
        keyboard.onKey("#1");
        assertEquals("000", input.getText().toString());
        // text selected from right to left is deleted whole, as when selected the other way
        input.setSelection(3, 1);
        // The selection from 3 back to 1 covers the last two characters of "000", leaving "0".
        keyboard.onKey("#1");
        assertEquals("0", input.getText().toString());

        // The first back press closes the keyboard and reports it handled; the second returns
        // false, since nothing is left to close.
        assertTrue(manager.handleBackPressed());
        assertFalse(manager.isKeyboardShowing());
        assertFalse(manager.handleBackPressed());
    }

    @Test
    public void confirmKeyHidesAndReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        activity.setContentView(input);
        // One-element array so the anonymous listener can store the id it received.
        final int[] function = {0};
        KeyboardManager manager = new KeyboardManager(activity, activity.getWindow());
        manager.setListener(new UPSecurityKeyboard.OnKeyClickListener() {
            @Override
            public void onValueKeyClick(String key) {
            }

            @Override
            public void onFunctionKeyClick(int id) {
                function[0] = id;
            }
        });
        // show(input) alone must attach and open the keyboard, since findKeyboard below fails
        // otherwise.
        manager.show(input);
        // "#2" must reach onFunctionKeyClick as KEY_CONFIRM and also hide the keyboard.
        findKeyboard(activity).onKey("#2");
        assertEquals(UPSecurityKeyboard.KEY_CONFIRM, function[0]);
        assertFalse(manager.isKeyboardShowing());
    }

    /** The unbind screen only calls attach and setKeyboardType on touch: the pad must open. */
    @Test
    public void attachOnTouchOpensNumberPadForField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        activity.setContentView(password);
        KeyboardManager manager = new KeyboardManager(activity, activity.getWindow());
        manager.attach(password);
        // The pad must be showing right after setKeyboardType(0), with no show call, and typing
        // "7" must land in the field attach was given.
        manager.setKeyboardType(0);
        assertTrue(manager.isKeyboardShowing());
        findKeyboard(activity).onKey("7");
        assertEquals("7", password.getText().toString());
    }

    private static UPSecurityKeyboard findKeyboard(Activity activity) {
        // Only the direct children of the content frame are searched, so a keyboard nested deeper
        // is not found.
        FrameLayout content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof UPSecurityKeyboard) {
                return (UPSecurityKeyboard) content.getChildAt(i);
            }
        }
        // Fails the test with a readable message instead of returning null.
        throw new AssertionError("keyboard not attached");
    }
}
