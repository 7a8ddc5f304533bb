/*
 * Routes the result of a runtime permission request back to the screen that asked for it. If
 * PermissionUtils.verifyPermissions accepts the grant results, the view's usePermission gets the
 * permissions and request code. Otherwise the view is checked against three base screen types in
 * turn, and the matching one is told onNeverAsk or onPermissionRefuse depending on the rationale
 * check. Weak references to an attached activity and fragment are kept apart from this path, and
 * deAttch clears them.
 */
package com.lemon.acctoutiao.base;

import android.app.Activity;

import com.lemon.acctoutiao.tools.PermissionUtils;

import java.lang.ref.WeakReference;

public class BasePermissionPresonter<T extends Activity,F extends  BaseFragment> {
    /**
     * Weak references stop this presenter from keeping the activity or fragment in memory after
     * they are gone.
     */
    private WeakReference<T> weakT;
    private WeakReference<F> weakF;
    public BasePermissionPresonter() {}
    public void attchActivity(T activity) {
        weakT = new WeakReference<T>(activity);
    }
    public void  attchFragment(F fragment){
        weakF = new WeakReference<F>(fragment);
    }
    /**
     * Each reference is null-checked first, so a second call, or a call with nothing attached,
     * does nothing.
     */
    public void deAttch() {
        if (weakT != null) {
            weakT.clear();
            weakT = null;
        }
        if (weakF != null) {
            weakF.clear();
            weakF = null;
        }
    }
    public void onRequestPermissionsResult(BasePermissionView basePermissionView,int requestCode, String[] permissions,int[] grantResults) {
       if (PermissionUtils.verifyPermissions(grantResults)) {
           basePermissionView.usePermission(permissions,requestCode);
       }else{
           // A false rationale result goes to onNeverAsk and a true one goes to
           // onPermissionRefuse. The two branches below repeat this rule for their own types.
           if (basePermissionView instanceof BaseActivity) {
              BaseActivity baseActivity = (BaseActivity) basePermissionView;
               boolean test = PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, permissions);
               if (!test)
                 baseActivity.onNeverAsk(requestCode);
                else
                 baseActivity.onPermissionRefuse(requestCode);
           }
           else if (basePermissionView instanceof BaseFragment) {
               BaseFragment baseFragment = (BaseFragment) basePermissionView;
               boolean test = PermissionUtils.shouldShowRequestPermissionRationale(baseFragment, permissions);
               if (!test)
                   baseFragment.onNeverAsk(requestCode);
               else
                   baseFragment.onPermissionRefuse(requestCode);
           }
           else if (basePermissionView instanceof BaseActivity2) {
               BaseActivity2 baseActivity = (BaseActivity2) basePermissionView;
               boolean test = PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, permissions);
               if (!test)
                   baseActivity.onNeverAsk(requestCode);
               else
                   baseActivity.onPermissionRefuse(requestCode);
           }
       }
    }
}
