/*
 * Feeds a RecyclerView from a list of groups, taking each row's view type from the group's
 * templateStyle string. The user-info marker selects a layout with the user's name and a settings
 * button; "2" and "3" select the picture holders; any other value, null included, falls back to
 * the icon holder. All group holders share one inflated layout and differ only in the holder
 * class, whose bindData fills it. setNewData replaces the whole list and redraws, so a caller that
 * wants the user row first must put a group with that style first.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.settings.mvp.ui.activity.SettingsActivity;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterIconTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterPicTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterSinglePicHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdGroup;
import unnamed.NavUtil;
import unnamed.UserInfoManager;

/**
 * The user centre's rows: first the user's own row ("user_center_info": name, login or the
 * personal page, settings), then a row per group of the server, drawn by the holder of its
 * templateStyle (1 icons, 2 picture and text, 3 single pictures).
 */
public class UserCenterRecleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so callers can build the group that selects the user row.
     */
    public static final String STYLE_USER_INFO = "user_center_info";
    private static final int TYPE_USER_INFO = 0;
    private static final int TYPE_ICON_TEXT = 1;
    private static final int TYPE_PIC_TEXT = 2;
    private static final int TYPE_SINGLE_PIC = 3;

    private final Fragment fragment;
    /**
     * setNewData copies into this list, so later changes to the caller's list do not show; getData
     * returns this live list, and edits made through it appear only after a notify call.
     */
    private final List<AdGroup> data = new ArrayList<>();

    public UserCenterRecleAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public List<AdGroup> getData() {
        return data;
    }

    public void setNewData(List<AdGroup> list) {
        // A null list clears the rows instead of failing.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Redraws every row, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null templateStyle is handled, because equals is called on the constants; it falls
        // through to TYPE_ICON_TEXT. For example, "3" gives 3 and "5" gives 1.
        String style = data.get(position).templateStyle;
        if (STYLE_USER_INFO.equals(style)) {
            return TYPE_USER_INFO;
        }
        if ("2".equals(style)) {
            return TYPE_PIC_TEXT;
        }
        return "3".equals(style) ? TYPE_SINGLE_PIC : TYPE_ICON_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_USER_INFO) {
            // The user row uses its own layout and the nested holder; every other type shares
            // center_item_group.
            return new UserInfoHolder(inflater.inflate(R.layout.center_item_user_info, parent, false));
        }
        View group = inflater.inflate(R.layout.center_item_group, parent, false);
        if (viewType == TYPE_PIC_TEXT) {
            return new CenterPicTextHolder(group);
        }
        // Any other type maps to the icon holder, matching the fallback in getItemViewType.
        return viewType == TYPE_SINGLE_PIC ? new CenterSinglePicHolder(group) : new CenterIconTextHolder(group);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every group holder extends CenterCommonHolder and anything else is cast to the user
        // holder, so a new holder type that is neither would fail that cast.
        if (holder instanceof CenterCommonHolder) {
            ((CenterCommonHolder) holder).bindData(data.get(position));
        } else {
            ((UserInfoHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The user's row: the name once signed in (a tap opens the personal page), else a login tap. */
    static class UserInfoHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        UserInfoHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.user_info_name);
            Context context = itemView.getContext();
            // The token is checked when the tap happens, not at bind time, so the tap follows the
            // current session even if the row still shows an older name.
            name.setOnClickListener(v -> {
                if (TextUtils.isEmpty(UserInfoManager.getInstance().getToken())) {
                    NavUtil.openLoginActivity(context);
                } else {
                    NavUtil.openPersonalActivity(context);
                }
            });
            itemView.findViewById(R.id.user_info_settings).setOnClickListener(v ->
                    context.startActivity(new Intent(context, SettingsActivity.class)));
        }

        /**
         * The name is read only here, so the row must be rebound after login or logout to change.
         */
        void bind() {
            String userName = UserInfoManager.getInstance().getName();
            boolean signedIn = !TextUtils.isEmpty(UserInfoManager.getInstance().getToken());
            // Shows the login label when signed out or when the stored name is empty; for example,
            // a token that is set with an empty name still shows the login label.
            name.setText(signedIn && !TextUtils.isEmpty(userName) ? userName
                    : itemView.getContext().getString(R.string.user_center_login));
        }
    }
}
