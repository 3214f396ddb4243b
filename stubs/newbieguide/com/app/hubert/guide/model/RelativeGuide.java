// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves (JitPack only):
// shows each guide page as a dimmed overlay over the activity with its target views left clear
// and the page layout inflated on top, and remembers the label so a guide shows once.
package com.app.hubert.guide.model;

/** A layout placed beside a highlight; the callers pass none. */
public class RelativeGuide {
}
