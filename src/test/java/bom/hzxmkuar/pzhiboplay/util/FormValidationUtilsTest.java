/*
 * Checks the empty-field check in FormValidationUtils. Fields are checked in the order they were
 * added, and checking stops at the first empty field, which is returned and marked not OK. With no
 * empty field, a new OK module with no error view is returned.
 */
package bom.hzxmkuar.pzhiboplay.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormValidationUtilsTest {

    private static FormValidationModule field(String text) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        // The message holds the field's text, so each field's message differs from the others.
        return new FormValidationModule(view, "empty " + text);
    }

    @Test
    public void firstEmptyFieldInOrderIsReportedAndMarked() {
        FormValidationUtils form = new FormValidationUtils();
        FormValidationModule name = field("Li");
        FormValidationModule phone = field("");
        FormValidationModule address = field("");
        form.addValidationModule(name);
        form.addValidationModule(phone);
        form.addValidationModule(address);

        // Stops at phone, the first empty field; address, also empty, is not reached and stays OK.
        FormValidationModule result = form.validationEmpty();
        assertSame(phone, result);
        assertFalse(phone.isValidationOK());
        assertTrue(address.isValidationOK());

        form.removeValidationModule(phone);
        // After removal, the next empty field in order is reported.
        assertSame(address, form.validationEmpty());
    }

    @Test
    public void filledFormGivesAFreshOkModule() {
        FormValidationUtils form = new FormValidationUtils();
        form.addValidationModule(field("a"));
        FormValidationModule result = form.validationEmpty();
        assertTrue(result.isValidationOK());
        // The result is a new module rather than one of the added fields, so it has no error view.
        assertNull(result.getErrorTextView());
    }
}
