/*
 * Rewrites the field's text on every change: all spaces are stripped, every other character is
 * kept, and a space goes before each fourth one. The cursor is moved back behind the same
 * character it followed before.
 */
package bom.hzxmkuar.pzhiboplay.weight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0212 3456 7890") while it is typed,
 * pasted or set.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Set while the watcher rewrites the text, because s.replace fires afterTextChanged again.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        // Digits before the cursor, so the cursor stays after the same digit once spaces move.
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        // Example: typing "62220" with the cursor at 5 gives "6222 0". The fifth character follows
        // a space, so newCursor becomes 6.
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            if (i < digitsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        // Already formatted text is left alone, which also ends the second call that the replace
        // triggers.
        if (formatted.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // Clamped to the text length so the selection never lands past the end.
        editText.setSelection(Math.min(newCursor, editText.length()));
    }
}
