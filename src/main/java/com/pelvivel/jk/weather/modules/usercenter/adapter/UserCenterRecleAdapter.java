package com.pelvivel.jk.weather.modules.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdGroup;

/** The user centre's groups: a row per group with its title. */
public class UserCenterRecleAdapter extends RecyclerView.Adapter<UserCenterRecleAdapter.GroupHolder> {
    private final Fragment fragment;
    private final List<AdGroup> data = new ArrayList<>();

    public UserCenterRecleAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public List<AdGroup> getData() {
        return data;
    }

    public void setNewData(List<AdGroup> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zx_left_drawer_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        AdGroup group = data.get(position);
        ((TextView) holder.itemView).setText(group.templateTitle);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        GroupHolder(View itemView) {
            super(itemView);
        }
    }
}
