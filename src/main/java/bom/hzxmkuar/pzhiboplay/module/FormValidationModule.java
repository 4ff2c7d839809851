package bom.hzxmkuar.pzhiboplay.module;

import android.widget.TextView;

/**
 * One form field to check for emptiness, with the message shown when it is empty; also the result
 * of FormValidationUtils.validationEmpty (a bare OK module when every field is filled in).
 */
public class FormValidationModule {

    private boolean validationOK = true;
    private TextView errorTextView;
    private String errorMessage;

    public FormValidationModule(boolean validationOK) {
        this.validationOK = validationOK;
    }

    public FormValidationModule(TextView errorTextView, String errorMessage) {
        this.errorTextView = errorTextView;
        this.errorMessage = errorMessage;
    }

    public boolean isValidationOK() {
        return validationOK;
    }

    public void setValidationOK(boolean validationOK) {
        this.validationOK = validationOK;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
