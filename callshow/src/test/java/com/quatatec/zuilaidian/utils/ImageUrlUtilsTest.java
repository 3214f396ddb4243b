/*
 * Checks ImageUrlUtils: addImageResize appends a width-limited resize query only to http URLs
 * other than the qlogo.cn one and maps null to an empty string, and stripQuery keeps only the text
 * before the first question mark.
 */
package com.quatatec.zuilaidian.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The image URL rules the video lists use for covers and avatars. */
public class ImageUrlUtilsTest {

    @Test
    public void resizeOnlyForHttpUrlsOffQlogo() {
        assertEquals("http://h/a.jpg?x-oss-process=image/resize,w_200,limit_1",
                ImageUrlUtils.addImageResize("http://h/a.jpg", 200));
        assertEquals("http://qlogo.cn/a.jpg", ImageUrlUtils.addImageResize("http://qlogo.cn/a.jpg", 200));
        assertEquals("/a.jpg", ImageUrlUtils.addImageResize("/a.jpg", 200));
        assertEquals("", ImageUrlUtils.addImageResize(null, 200));
    }

    @Test
    public void stripQueryKeepsWhatPrecedesTheFirstQuestionMark() {
        // With two question marks, both query parts are dropped.
        assertEquals("http://h/a.jpg", ImageUrlUtils.stripQuery("http://h/a.jpg?x=1?y=2"));
    }
}
