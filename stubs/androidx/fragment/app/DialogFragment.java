// Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment): a fragment shown in an android.app.Dialog whose
// content is the fragment's view; show() adds it to a FragmentManager, dismiss() removes it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFragment extends Fragment {
    private Dialog mDialog;
    private FragmentManager mShownIn;
    private boolean mDismissed = true;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownIn = manager;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        FragmentManager manager = mFragmentManager != null ? mFragmentManager : mShownIn;
        if (manager != null) {
            // dismiss() always removes with commitAllowingStateLoss here; in AndroidX only
            // dismissAllowingStateLoss() does, and dismiss() uses commit().
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Always asks for no title; AndroidX does so only for the no-title styles, not for the
        // default STYLE_NORMAL.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    void performCreateView(ViewGroup container) {
        super.performCreateView(container);
        // Shown as a dialog when added without a container, as AndroidX does.
        if (container != null) return;
        mDialog = onCreateDialog(null);
        if (getView() != null) {
            mDialog.setContentView(getView());
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setOnDismissListener(this::onDialogDismissed);
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void performDestroyView() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
        super.performDestroyView();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // The user closed the dialog (back, outside tap): the fragment goes too.
        mDialog = null;
        dismiss();
    }
}
