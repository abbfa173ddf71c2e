// Stand-in for the skin library (not served): colour lookup that prefers "<name>_<skin>" when a skin is loaded.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        String skin = SkinCompatManager.getInstance().getCurSkinName();
        if (!TextUtils.isEmpty(skin)) {
            Resources res = context.getResources();
            // Looked up in the package the colour itself belongs to.
            String name = res.getResourceEntryName(resId) + "_" + skin;
            int skinId = res.getIdentifier(name, "color", res.getResourcePackageName(resId));
            if (skinId != 0) {
                return ContextCompat.getColor(context, skinId);
            }
        }
        return ContextCompat.getColor(context, resId);
    }
}
