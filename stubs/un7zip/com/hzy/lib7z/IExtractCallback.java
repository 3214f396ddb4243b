// Stand-in for AndroidUn7zip (com.hzy.lib7z), which no registry serves and whose extractor is
// native code: extracts a 7z archive with Apache Commons Compress's SevenZFile (needs
// org.apache.commons:commons-compress, and org.tukaani:xz for LZMA archives) and reports to the
// callback as it goes. Only the members the apps call.
package com.hzy.lib7z;

public interface IExtractCallback {
    void onStart();

    void onGetFileNum(int fileNum);

    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
