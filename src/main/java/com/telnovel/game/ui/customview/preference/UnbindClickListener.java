/*
 * Turns the confirm button of the unbind dialog into a call to SharePreference.unbindPlatform,
 * carrying the preference, platform and name captured when the dialog was built.
 */
package com.telnovel.game.ui.customview.preference;

import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;

final class UnbindClickListener implements DialogInterface.OnClickListener {

  private final SharePreference preference;
  private final Platform platform;
  private final String platformName;

  /**
   * The constructor is private, so create is the only way to get an instance, and it hands back
   * the interface type.
   */
  private UnbindClickListener(
      SharePreference preference, Platform p, String name) {
    this.preference = preference;
    this.platform = p;
    this.platformName = name;
  }

  public static DialogInterface.OnClickListener create(
      SharePreference preference,Platform p, String name) {
    return new UnbindClickListener(preference, p, name);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Forwards the dialog and the button index unchanged along with the captured values.
    preference.unbindPlatform(platform, platformName,dialog,which);
  }
}
