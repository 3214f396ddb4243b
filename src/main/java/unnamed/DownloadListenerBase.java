/*
 * Ties the download listener to an AssistExtend: each instance builds its listener assist with a
 * block factory that makes AssistExtend.TaskModel objects, then registers itself as that
 * AssistExtend's callback. The five block, progress, info and end callbacks are final and empty,
 * so subclasses cannot override them and implement AssistExtend.Callback instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 下载监听基础类，对分块、进度及结束回调提供空的 final 实现
 */
public abstract class DownloadListenerBase extends AssistedDownloadListener implements AssistExtend.Callback {

    public DownloadListenerBase(AssistExtend assist){
        super(new DownloadListenerAssist(new DefaultBlockFactory()));
        assist.setCallback(this);
        setAssistExtend(assist);
    }

    public DownloadListenerBase(){
        // Without an argument a new AssistExtend is created, so each listener gets its own.
        this(new AssistExtend());
    }

    @Override
    public final void blockEnd(DownloadJob task, int blockIndex, BlockRecord info) {

    }

    @Override
    public final void taskEnd(DownloadJob task, EndReason cause, @Nullable Exception realCause,
                              @NonNull DownloadListenerAssist.ListenerModel model) {

    }

    @Override
    public final void infoReady(DownloadJob task, @NonNull BreakpointRecord info, boolean fromBreakpoint,
                                @NonNull DownloadListenerAssist.ListenerModel model) {

    }

    @Override
    public final void progress(DownloadJob task, long currentOffset) {

    }

    @Override
    public final void progressBlock(DownloadJob task, int blockIndex, long currentBlockOffset) {

    }

    public static class DefaultBlockFactory implements ModelHandler.ModelCreator<AssistExtend.TaskModel> {
        @Override
        public AssistExtend.TaskModel create(int blockIndex) {
            // A fresh TaskModel is built for each index requested, with nothing cached between
            // calls.
            return new AssistExtend.TaskModel(blockIndex);
        }
    }
}
