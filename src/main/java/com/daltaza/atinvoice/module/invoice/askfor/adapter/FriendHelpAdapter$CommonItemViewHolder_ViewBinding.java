/*
 * Fills the avatar, name and amount fields of a friend-help row holder from its row view, and
 * clears them on unbind. Each lookup is required and typed, so a missing id or a mismatched view
 * class throws while the holder is being built.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class FriendHelpAdapter$CommonItemViewHolder_ViewBinding<T extends FriendHelpAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public FriendHelpAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivAvatar=Utils.findRequiredViewAsType(source,R.id.ivAvatar,"field 'ivAvatar'", ImageView.class);
        target.tvName=Utils.findRequiredViewAsType(source,R.id.tvName,"field 'tvName'",TextView.class);
        target.tvCredit=Utils.findRequiredViewAsType(source,R.id.tvCredit,"field 'tvCredit'",TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar=null;
        target.tvName=null;
        target.tvCredit=null;

        this.target = null;
    }
}
