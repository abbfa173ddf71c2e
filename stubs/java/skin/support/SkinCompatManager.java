// Stand-in for the skin library (not served): remembers the current skin name; no views are restyled.
package skin.support;

public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager instance;
    private String curSkinName = "";

    public static synchronized SkinCompatManager getInstance() {
        if (instance == null) {
            instance = new SkinCompatManager();
        }
        return instance;
    }

    private SkinCompatManager() {
    }

    /** strategy is accepted for compatibility; skins are resource-name suffixes ("name_skin"). */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        curSkinName = skinName == null ? "" : skinName;
        if (listener != null) {
            listener.onStart();
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        curSkinName = "";
    }

    /** "" when the default skin is in use. */
    public String getCurSkinName() {
        return curSkinName;
    }
}
