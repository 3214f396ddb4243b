/*
 * Starts the health MainActivity, lays out its RecyclerView and expects six cards, with the first
 * card showing the expected title. It then taps the first task on the grade card at position 1
 * twice and expects the grade to go from "0" to "25" just once and the task to show its finished
 * text. layOut is static so the life-index tests can reuse it.
 */
package com.quatatec.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.health.activity.MainActivity;
import com.quatatec.health.holder.HealthGradeHolder;
import com.quatatec.zuilaidian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthScreenTest {

    /** Lays the list out as the screen would, after what is queued has run. */
    public static void layOut(View view) {
        // Runs queued main-looper work first, so adapter updates posted by the activity reach the
        // list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The view is measured exactly at 1080 by 4000 px and laid out at the same bounds, so rows
        // are bound and can be read with getChildAt or findViewHolderForAdapterPosition.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void healthScreenListsItsCardsAndATickedTaskRaisesTheGrade() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.health_recycler);
        layOut(list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("今日健康", ((TextView) list.getChildAt(0).findViewById(R.id.health_card_title)).getText().toString());

        HealthGradeHolder grade = (HealthGradeHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("0", grade.gradeView.getText().toString());
        grade.taskList.getChildAt(0).performClick();
        grade.taskList.getChildAt(0).performClick(); // a done task counts once
        // The list is laid out again after the clicks so the rebind reaches the screen.
        layOut(list);
        // The holder is looked up again because the rebind may give position 1 a different holder.
        grade = (HealthGradeHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("25", grade.gradeView.getText().toString());
        assertEquals("已完成", ((TextView) grade.taskList.getChildAt(0).findViewById(R.id.health_task_state)).getText().toString());
    }
}
