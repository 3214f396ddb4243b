/*
 * Feeds a ViewPager2 with fragments built by reflection from a list of AppBaseFragment classes.
 * mList holds the page classes in order, pageIds holds each class's hashCode as its item id, and
 * map remembers the last fragment created at each position. FragmentStateAdapter uses getItemId
 * and containsItem to tell whether a page survives a data change. For that reason, every change to
 * mList must update pageIds in step and then call a notify method.
 */
package com.pelvivel.jk.weather.main.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;

/**
 * 分页适配器
 */
public class BaseFragmentPagerAdapter<Entity extends AppBaseFragment> extends FragmentStateAdapter {

    public List<Class<Entity>> mList = new ArrayList<>();
    public final FragmentManager mFragmentManager;
    /**
     * Ids are class hash codes, so two pages of the same class share one id.
     */
    public List<Long> pageIds = new ArrayList<>();
    public FragmentLoadListener mOnFirstFragmentLoadFinish;
    //键为位置，值为当前位置的fragment，fragment可能是已销毁的；
    public Map<Integer, Entity> map = new LinkedHashMap<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, AppCompatActivity activity) {
        // Fragment state follows the activity's lifecycle while fragments go through the given
        // manager.
        super(fm, activity.getLifecycle());
        this.mFragmentManager = fm;
    }

    /**
     * A null or empty list leaves no pages. The whole data set is reported as changed.
     */
    public void setList(List<Class<Entity>> entityClass) {
        mList.clear();
        pageIds.clear();
        if (!CollectionUtils3.isEmpty(entityClass)) {
            mList.addAll(entityClass);
        }
        for (Class<Entity> secondEntityClass : mList) {
            pageIds.add((long) secondEntityClass.hashCode());
        }
        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void setList(Class<Entity>... entity) {
        setList(Arrays.asList(entity));
    }

    public void appendList(List<Class<Entity>> list) {
        if (!CollectionUtils3.isEmpty(list)) {
            mList.addAll(list);
            for (Class<Entity> entityClass : list) {
                pageIds.add((long) entityClass.hashCode());
            }
            notifyDataSetChanged();
        }
    }

    public void appendList(int index, Class<Entity> entityClass) {
        if (entityClass != null) {
            mList.add(index, entityClass);
            // The id is appended at the end even when the class is inserted mid-list; order in
            // pageIds does not matter because containsItem only tests membership.
            pageIds.add((long) entityClass.hashCode());
            notifyItemInserted(index);
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        return pageIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return getItem(position);
    }


    public Class getCurrentTab(int position) {
        if (position < getCount()) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * 创建Fragment
     */
    public Entity createItem(int position) {
        Entity entity = null;
        try {
            // Needs a public no-arg constructor; a reflection failure is printed and null is
            // returned.
            entity = mList.get(position).getConstructor().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public int getCount() {
        return mList.size();
    }

    public Entity getItem(int position) {
        Entity entity = createItem(position);
        // Each creation overwrites the entry for that position, so map keeps only the newest
        // instance.
        map.put(position, entity);
        // The listener fires every time position 0 is created, not just the first time.
        if (position == 0 && mOnFirstFragmentLoadFinish != null) {
            mOnFirstFragmentLoadFinish.onFragmentLoaded(entity);
        }
        return entity;
    }

    public List<Class<Entity>> getList() {
        // Returns a copy so callers cannot change pages without going through the notify calls.
        return new ArrayList<>(mList);
    }

    public Fragment getPrimaryItem(int pos) {
        if (pos < map.size()) {
            return map.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 移除Fragment
     */
    public void removeItem(int pos) {
        Class<Entity> removed = mList.remove(pos);
        // Long.valueOf boxes the id so remove(Object) is called rather than remove(int index);
        // with a duplicated class only the first matching id goes.
        pageIds.remove(Long.valueOf(removed.hashCode()));
        Map<Integer, Entity> shifted = new LinkedHashMap<>();
        // Entries above pos move down one and the entry at pos is dropped; for example {0:A, 1:B,
        // 2:C} after removeItem(1) becomes {0:A, 1:C}.
        for (Map.Entry<Integer, Entity> entry : map.entrySet()) {
            int key = entry.getKey();
            if (key < pos) {
                shifted.put(key, entry.getValue());
            } else if (key > pos) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        map.clear();
        map.putAll(shifted);
        notifyItemRemoved(pos);
    }

    public void setOnFirstFragmentLoadFinish(FragmentLoadListener onFirstFragmentLoadFinish) {
        mOnFirstFragmentLoadFinish = onFirstFragmentLoadFinish;
    }

    public interface FragmentLoadListener {
        void onFragmentLoaded(AppBaseFragment fragment);
    }

    @Override
    public long getItemId(int position) {
        // Must match the ids stored in pageIds, or containsItem would report live pages as gone.
        return mList.get(position).hashCode();
    }
}
