/*
 * Process-wide holder that keeps one dialog on screen at a time: getInstance lazily creates the
 * single instance with double-checked locking, and showDialogMsg keeps the dialog already showing,
 * ignoring the new one.
 */
package com.zenvilin.printtools.dialog;

public class DialogCreateSingleUtils {

	private static DialogCreateSingleUtils  instance;
 	private DialogCreate mDialogCreate;

    public static DialogCreateSingleUtils getInstance(){

		 if(instance==null) {
			 synchronized (DialogCreateSingleUtils.class) {
				 if(instance==null) {
                    instance=new DialogCreateSingleUtils();
                }
            }
        }
		 return  instance;
	}

    void showDialogMsg(DialogCreate dialogCreate){
        if (this.mDialogCreate == null || !this.mDialogCreate.isShowing()) {
            this.mDialogCreate = dialogCreate;
        }
        mDialogCreate.show();
    }
}
