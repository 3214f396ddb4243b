package com.quatatec.zuilaidian.base;

import java.io.Serializable;

/**
 * Base of the models and of the beans that travel in Intents.
 */
public class BaseModel implements Serializable {
}
