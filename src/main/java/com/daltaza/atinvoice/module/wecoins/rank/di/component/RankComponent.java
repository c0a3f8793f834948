/*
 * Injects the ranking fragment's dependencies, such as its presenter.
 */
package com.daltaza.atinvoice.module.wecoins.rank.di.component;

import com.daltaza.atinvoice.module.wecoins.rank.RankFragment;

public interface RankComponent {

    void inject(RankFragment rankFragment);


}
