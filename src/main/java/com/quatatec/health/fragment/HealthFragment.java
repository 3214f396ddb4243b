package com.quatatec.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.health.adapter.HealthAdapter;
import com.quatatec.health.bean.HealthGradeTaskItemBean;
import com.quatatec.health.bean.HealthItemBean;
import com.quatatec.health.listener.FragmentCallback;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.WeatherUtils;

/**
 * The health page: today's card, the grade card with its daily tasks, a health question, the
 * medical recommendations, relaxing music and the calendar. A ticked task raises the grade.
 */
public class HealthFragment extends Fragment implements FragmentCallback {
    private static final int TASK_POINTS = 25;

    public HealthAdapter mAdapter;
    public HealthItemBean gradeItem;
    public int gradePosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.health_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HealthAdapter(getContext(), buildItems(), getLifecycle());
        mAdapter.setFragmentCallback(this);
        recyclerView.setAdapter(mAdapter);
    }

    private List<AdapterItem> buildItems() {
        String[] today = WeatherUtils.getCalendarInfo();
        List<AdapterItem> items = new ArrayList<>();
        items.add(new HealthItemBean(1, getString(R.string.health_top_title), today[0] + " " + today[1]));
        gradeItem = new HealthItemBean(2, getString(R.string.health_grade_title), null);
        gradeItem.tasks = new ArrayList<>();
        for (String task : getResources().getStringArray(R.array.health_grade_tasks)) {
            gradeItem.tasks.add(new HealthGradeTaskItemBean(task, TASK_POINTS));
        }
        gradePosition = items.size();
        items.add(gradeItem);
        items.add(new HealthItemBean(3, getString(R.string.health_ask_title), getString(R.string.health_ask_content)));
        items.add(new HealthItemBean(4, getString(R.string.health_medical_title), null));
        items.add(new HealthItemBean(5, getString(R.string.health_music_title), getString(R.string.health_music_content)));
        items.add(new HealthItemBean(7, getString(R.string.health_calendar_title), today[0]));
        return items;
    }

    @Override
    public void onGradeTaskClick(HealthGradeTaskItemBean taskItemBean) {
        taskItemBean.done = true;
        mAdapter.setData(gradePosition, gradeItem);
    }
}
