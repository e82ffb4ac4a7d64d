package signature.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

final class PasswordSetupClickListener implements android.content.DialogInterface.OnClickListener {

    PasswordSetupClickListener(SettingsActivity settingsActivity) {
        super();
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only the positive button (-1) opens password setup; request code 512012 tells this
        // result apart from gesture setup.
        if (i == -1) {
            Intent intent = new Intent(settingsActivity, PasswordActivity.class);
            intent.putExtra("extra.PASSWORD_STATE", 0);
            settingsActivity.startActivityForResult(intent, 512012);
        }
    }

    final SettingsActivity settingsActivity;
}
