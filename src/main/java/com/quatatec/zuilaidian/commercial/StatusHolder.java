/*
 * Holds a single mutable int status that code in the same package can read and write.
 */
package com.quatatec.zuilaidian.commercial;

public class StatusHolder {
    int status = -1;

    public StatusHolder(int status) {
        this.status = status;
    }
}
