package signature.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

final class GestureSetupClickListener implements android.content.DialogInterface.OnClickListener {

    GestureSetupClickListener(SettingsActivity settingsActivity) {
        super();
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirming button opens gesture
        // setup.
        if (i == -1) {
            Intent intent = new Intent(settingsActivity, GestureActivity.class);
            // State 0 asks GestureActivity to start in the create flow; request code 512011 marks
            // the result for the settings screen.
            intent.putExtra("extra.GESTURE_STATE", 0);
            settingsActivity.startActivityForResult(intent, 512011);
        }
    }

    final SettingsActivity settingsActivity;
}
