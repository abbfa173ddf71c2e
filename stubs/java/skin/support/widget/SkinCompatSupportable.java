// Stand-in for the skin library (not served): implemented by screens that re-apply the skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
