/*
 * Builds and shows the Edit/Delete popup for one config entry, anchored under the tapped view. The
 * menu is styled from the activity's resources and stored in the activity's powerMenu field. It
 * gets a MenuItemClickHandler holding the activity and the config, which dismisses the menu
 * through that same field and acts by item position. When the view cannot host a popup, nothing is
 * shown.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.R;
import dev.pribevia.sshVpnClient.util.ConfigModel;

import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import kotlin.jvm.functions.Function2;

public final class ConfigPowerMenuHandler implements Function2 {
    public final MainActivity activity;

    public ConfigPowerMenuHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object item, Object anchor) {
        ConfigModel config = (ConfigModel) item;
        View view = (View) anchor;
        Intrinsics.checkNotNullParameter(config, "it");
        Intrinsics.checkNotNullParameter(view, "view");
        MainActivity activity = this.activity;
        PowerMenu.Builder builder = new PowerMenu.Builder(activity);
        Drawable editIcon = activity.getDrawable(R.drawable.ic_edit);
        // Item order sets the positions the click handler sees: Edit is 0 and Delete is 1.
        PowerMenuItem editItem = new PowerMenuItem("Edit", false, 0, editIcon);
        builder.addItem(editItem);
        Drawable deleteIcon = activity.getDrawable(R.drawable.ic_delete);
        builder.addItem(new PowerMenuItem("Delete", false, 0, deleteIcon));
        builder.setTextSize(14);
        builder.setMenuRadius(10.0f);
        builder.setMenuShadow(10.0f);
        builder.setTextColor(activity.getColor(R.color.menu_text));
        builder.setMenuColor(activity.getColor(R.color.menu_background));
        builder.setOnMenuItemClickListener(new MenuItemClickHandler(0, activity, config));
        PowerMenu menu = builder.build();
        // Stored before showing so the click handler can reach and dismiss this exact menu.
        activity.powerMenu = menu;
        if (!menu.isShowing()) {
            // A detached view or a finishing Activity has no window for the popup to attach to, so
            // both cases skip the show.
            if (view.isAttachedToWindow()) {
                Context context = view.getContext();
                Intrinsics.checkNotNullParameter(context, "<this>");
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    // PowerMenu posts the showing to the view's queue, so it runs after layout.
                    menu.showAsDropDown(view);
                    return Unit.INSTANCE;
                }
            }
        }
        if (menu.isShowing()) {
            menu.dismiss();
        }
        return Unit.INSTANCE;
    }
}
