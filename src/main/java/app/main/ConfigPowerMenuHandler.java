package app.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;

import java.util.ArrayList;
import java.util.WeakHashMap;

import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import kotlin.jvm.functions.Function2;

/**
 * Builds and shows the Edit/Delete popup for one config row, anchored on the tapped view.
 */
public final class ConfigPowerMenuHandler implements Function2 {
    public final MainActivity activity;

    public ConfigPowerMenuHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigModel config = (ConfigModel) obj;
        View view = (View) obj2;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(config, "it");
        Intrinsics.checkNotNullParameter(view, "view");
        MainActivity ac = this.activity;
        PowerMenu.Builder builder = new PowerMenu.Builder(ac);
        Drawable drawable = ac.getDrawable(2131165368);
        PowerMenuItem editItem = new PowerMenuItem("Edit", false, 0, drawable);
        builder.addItem(editItem);
        Drawable drawable2 = ac.getDrawable(2131165367);
        builder.addItem(new PowerMenuItem("Delete", false, 0, drawable2));
        builder.setTextSize(14);
        builder.setMenuRadius(10.0f);
        builder.setMenuShadow(10.0f);
        builder.setTextColor(ac.getColor(2131034915));
        builder.setMenuColor(ac.getColor(2131034221));
        // Item order matters: MenuItemClickHandler treats position 0 as Edit and 1 as Delete.
        builder.setOnMenuItemClickListener(new MenuItemClickHandler(0, ac, config));
        PowerMenu menu = builder.build();
        // The menu is stored on the activity so the click handler can dismiss it.
        ac.powerMenu = menu;
        // The menu is shown only if it is not already showing, the anchor is attached, and the
        // host activity is not finishing. Otherwise an open menu is dismissed.
        if (!menu.isShowing()) {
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
