/*
 * Dialog fragment that shows a permission rationale with a positive and a negative button.
 * newInstance stores the texts, theme, request code and permissions as fragment arguments through
 * DialogParams, so onCreateDialog can rebuild them from the Bundle after the fragment is
 * recreated. onAttach takes the listener from the parent fragment or from the host context, and
 * that listener is wired to both buttons. showIfAllowed does not show the dialog once instance
 * state has been saved.
 */
package com.huawei.cloudlink.common.clpermission;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class RationaleDialogFragment extends DialogFragment {

  private PermissionRationale.RationaleListener callback;

  private boolean stateSaved = false;

  public static RationaleDialogFragment newInstance(String positiveButton, String negativeButton,
                                                    String rationaleMsg, int theme,
                                                    int requestCode, String[] permissions) {
    RationaleDialogFragment dialog = new RationaleDialogFragment();
    DialogParams params = new DialogParams(positiveButton, negativeButton, rationaleMsg, theme,
                                           requestCode, permissions);
    Bundle args = params.toBundle();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host context is checked after the parent fragment, so when both implement the listener,
    // the context is the one used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
            && getParentFragment() != null
            && getParentFragment() instanceof PermissionRationale.RationaleListener) {
      callback = (PermissionRationale.RationaleListener) getParentFragment();
    }
    if (context instanceof PermissionRationale.RationaleListener) {
      callback = (PermissionRationale.RationaleListener) context;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // With cancel disabled, a button click is the only way to close the dialog.
    setCancelable(false);
    DialogParams params = new DialogParams(getArguments());
    RationaleClickListener listener = new RationaleClickListener(this, params, callback);
    return params.createDialog(getActivity(), listener);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Recorded so that showIfAllowed can refuse to show after the state has been saved, even on
    // platforms without FragmentManager.isStateSaved.
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  public void showIfAllowed(FragmentManager manager, String tag) {
    // Showing after the state is saved would commit a transaction too late, so the manager's flag
    // is checked on O and later, and this fragment's own flag is checked in every case.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isStateSaved()) {
      return;
    }
    if (stateSaved) {
      return;
    }
    show(manager, tag);
  }
}
