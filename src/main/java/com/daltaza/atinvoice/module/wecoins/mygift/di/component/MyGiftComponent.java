/*
 * Single entry point that sets a MyGiftFragment's injected fields.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.di.component;

import com.daltaza.atinvoice.module.wecoins.mygift.MyGiftFragment;

public interface MyGiftComponent {
    void inject(MyGiftFragment fragment);
}
