/*
 * Builds the app's modal dialogs: four static show methods fill a custom dialog layout for logout,
 * agreement and update prompts, while instance methods, reached through a lazily created
 * singleton, show XPopup popups and plain AlertDialogs. Each static show method creates a
 * CustomDialog, shows it, adds a layout, then fills and wires views looked up from that layout and
 * returns the dialog. The static dialog field holds the most recently created dialog, and the
 * private click handlers dismiss whatever it holds at click time. The confirm handlers then call
 * the ConfirmCallback if one was given. restartDialog instead creates a progress dialog in its
 * loading state.
 */
package app.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.WebActivity;
import com.zenvilin.uppercomputer.utils.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;


public class DialogHelper {
    /**
     * Shared by all four static show methods and their click handlers: each show call overwrites
     * it, and a handler dismisses whatever it holds when clicked, which is the most recently
     * created dialog.
     */
    private static CustomDialog dialog;
    private static DialogHelper instance;

    /**
     * Created on first call under the class lock. Only the instance methods, which show popups and
     * AlertDialogs, need this object; the static methods never touch it.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public static CustomDialog showExitDialog(Context context, final ConfirmCallback callback) {
        dialog = new CustomDialog(context);
        // The dialog is shown before its layout is added, and every view lookup below comes after
        // addCustomLayout because those views belong to that layout.
        dialog.show();
        dialog.addCustomLayout(R.layout.dialog_common);
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        // The title reads "Log out", and the tips text warns that logging out means logging in
        // again and asks for confirmation.
        title.setText("退出登录");
        TextView textView = dialog.findViewById(R.id.tv_dialog_tips);
        textView.setText("退出登录后，需要重新登录才能使用\n确定退出？");
        textView.setGravity(Gravity.CENTER);
        TextView btnCancel = dialog.findViewById(R.id.btn_dialog_cancel);
        btnCancel.setText("取消");

        btnCancel.setOnClickListener(view -> onExitCancelClick(view));

        // The confirm button's id is spelled btn_dialog_comfire in the layout resource, and the
        // lookup must use that exact id.
        TextView btnConfirm = dialog.findViewById(R.id.btn_dialog_comfire);
        btnConfirm.setText("确定");
        // The callback is captured here and passed on at click time, and it may be null.
        btnConfirm.setOnClickListener(view -> onExitConfirmClick(callback, view));

        return dialog;
    }

    private static void onExitCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then calls the callback only when it is non-null, so a null callback just
     * closes the dialog.
     */
    private static void onExitConfirmClick(ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (null != callback) {
            callback.onConfirm();
        }
    }

    /**
     * Shows the agreement prompt: a tips line followed by two clickable links. The left button
     * only dismisses, and the right one dismisses and then confirms.
     */
    public static CustomDialog showAgreementDialog(Context context, final ConfirmCallback callback) {
        dialog = new CustomDialog(context);
        dialog.show();
        dialog.addCustomLayout(R.layout.dialog_service_agreement_anim);
        SpannableString privacyPolicy = new SpannableString("《用户协议》");
        // Despite its name, privacyPolicy holds the first link, which opens the user-agreement
        // page in WebActivity. The userAgreement span below opens the privacy-policy page.
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://docs.example/h5/about/agreementGx.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString userAgreement = new SpannableString("《隐私政策》");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://docs.example/h5/about/privacyGx.html");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView mTvTips = dialog.findViewById(R.id.tv_tips);
        mTvTips.setText("为了更好的保障您的合法权益，请您阅读并同意以下协议");
        // append keeps the spans, so this order fixes the visible text: tips, then the agreement
        // link, a separator and the privacy link.
        mTvTips.append(privacyPolicy);
        mTvTips.append("、");
        mTvTips.append(userAgreement);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, and
        // the links would not open.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());

        TextView btnLeft = dialog.findViewById(R.id.btn_dia_left);
        btnLeft.setClickable(true);
        btnLeft.setOnClickListener(view -> onAgreementLeftClick(view));

        TextView btnRight = dialog.findViewById(R.id.btn_dia_right);
        btnRight.setClickable(true);
        btnRight.setOnClickListener(view -> onAgreementRightClick(callback, view));
        return dialog;
    }

    private static void onAgreementLeftClick(View view) {
        dialog.dismiss();
    }

    private static void onAgreementRightClick(ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (null != callback) {
            callback.onConfirm();
        }
    }

    /**
     * Uses the same layout and links as showAgreementDialog, but the left button runs the caller's
     * onCancelListener as given, with no dismiss of its own, so that listener decides whether the
     * dialog closes.
     */
    public static CustomDialog showAgreementDialogWithListener(Context context, final ConfirmCallback callback,
                                                               View.OnClickListener onCancelListener) {
        dialog = new CustomDialog(context);
        dialog.show();
        dialog.addCustomLayout(R.layout.dialog_service_agreement_anim);

        SpannableString agreement = new SpannableString("《用户协议》");
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://docs.example/h5/about/agreementGx.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }
        }, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://docs.example/h5/about/privacyGx.html");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView mTvTips = dialog.findViewById(R.id.tv_tips);
        mTvTips.setText("为了更好的保障您的合法权益，请您阅读并同意以下协议");
        mTvTips.append(agreement);
        mTvTips.append("、");
        mTvTips.append(privacyPolicy);
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());

        TextView btnLeft = dialog.findViewById(R.id.btn_dia_left);
        btnLeft.setClickable(true);
        // The listener replaces any default behaviour. If it is null, the left button does nothing
        // when clicked.
        btnLeft.setOnClickListener(onCancelListener);

        TextView btnRight = dialog.findViewById(R.id.btn_dia_right);
        btnRight.setClickable(true);
        btnRight.setOnClickListener(view -> onCustomAgreementRightClick(callback, view));
        return dialog;
    }

    private static void onCustomAgreementRightClick(ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (null != callback) {
            callback.onConfirm();
        }
    }

    /**
     * Shows the update prompt. hideCancel removes the left button, leaving only the update button,
     * which dismisses the dialog and then calls the callback.
     */
    public static CustomDialog showUpdateDialog(Context context, String message, boolean hideCancel,
                                                final ConfirmCallback callback) {
        dialog = new CustomDialog(context);
        dialog.show();
        dialog.addCustomLayout(R.layout.dialog_common);

        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        title.setText("更新");

        TextView mTvTips = dialog.findViewById(R.id.tv_dialog_tips);
        // A null or empty message leaves the tips text as the layout defines it.
        if ((message != null) && (!TextUtils.isEmpty(message))) {
            mTvTips.setText(message);
        }
        mTvTips.setGravity(Gravity.CENTER);

        TextView btnLeft = dialog.findViewById(R.id.btn_dialog_cancel);
        if (hideCancel) {
            // GONE is used rather than INVISIBLE, so the hidden button takes no space in the row.
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText("取消");
            // The cancel listener is attached only when the button is visible.
            btnLeft.setOnClickListener(view -> onUpdateCancelClick(view));
        }

        TextView btnRight = dialog.findViewById(R.id.btn_dialog_comfire);
        btnRight.setText("更新");
        btnRight.setOnClickListener(view -> onUpdateConfirmClick(callback, view));
        return dialog;
    }

    private static void onUpdateCancelClick(View view) {
        dialog.dismiss();
    }

    private static void onUpdateConfirmClick(ConfirmCallback callback, View view) {
        dialog.dismiss();
        if (null != callback) {
            callback.onConfirm();
        }
    }

    /**
     * 用户取消"中断"后重新弹出进度框（加载状态），关闭时仍回调同一个 listener，
     * 以便再次询问是否中断。Activity 正在关闭时返回 null。
     */
    public static com.zenvilin.uppercomputer.dialog.DialogProgress restartDialog(Activity activity,
            com.zenvilin.uppercomputer.listener.OnDismissListener listener) {
        com.zenvilin.uppercomputer.dialog.DialogProgress progress =
                com.zenvilin.uppercomputer.dialog.DialogProgress.createDialog(activity, "数据处理中", listener);
        // showLoading is guarded because createDialog may return null, and callers get that null
        // back unchanged.
        if (progress != null) {
            progress.showLoading();
        }
        return progress;
    }

    /**
     * Builds a fresh XPopup confirm popup on each call and shows it at once, and listener runs
     * when the user confirms.
     */
    public void showConfirmPopup(Context context, String title, String content, OnConfirmListener listener) {
        new XPopup.Builder(context).asConfirm(title, content, listener).show();
    }

    /**
     * Shows any prebuilt popup view through a fresh XPopup builder.
     */
    public void showPopupView(Context context, BasePopupView popupView) {
        new XPopup.Builder(context).asCustom(popupView).show();
    }

    public void showMessage(Activity activity, int msgResId, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msgResId);
        // The empty listener gives an OK button that only closes the dialog, which AlertDialog
        // does after any button click.
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Builders are cancelable by default, so only the false case needs setting. After that,
        // the back key and outside touches no longer close the dialog.
        if (!cancelable) {
            builder.setCancelable(false);
        }
        builder.show();
    }

    public void showMessageAndExit(Activity activity, int msgResId, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msgResId);
        // Confirm finishes the activity that hosts the dialog, and onExitPositiveClick ignores its
        // dialog and which arguments.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> onExitPositiveClick(activity, dialog, which));
        if (!cancelable) {
            builder.setCancelable(false);
        }
        builder.show();
    }

    private static void onExitPositiveClick(Activity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * Called by the confirm handlers after they have dismissed the dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

}
