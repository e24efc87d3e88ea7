/*
 * Groups the callback interface the chapter popup uses to ask its host to close it.
 */
package com.valberex.module.bangai;

public class PopupListeners {
    /**
     * Asked to hide the chapter popup.
     */
    public interface HideListener {
        void onHide();
    }
}
