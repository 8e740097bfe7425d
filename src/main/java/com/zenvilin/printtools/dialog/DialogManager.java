/*
 * Lazily created singleton that tracks which ImageAlertDialog is on screen.
 */
package com.zenvilin.printtools.dialog;

public class DialogManager {

  private ImageAlertDialog dialog;

  private static DialogManager instance;

  public static DialogManager getInstance() {
    if (instance == null) {
      synchronized (DialogManager.class) {
        if (instance == null) {
          instance = new DialogManager();
        }
      }
    }
    return instance;
  }
  /**
   * Adopts the given dialog only if none is tracked or the tracked one is hidden; otherwise the
   * visible one stays and the argument is ignored.
   */
  void show(ImageAlertDialog dialog) {
    if (this.dialog == null || !this.dialog.isShowing()) {
      this.dialog = dialog;
    }
    this.dialog.show();
  }
}
