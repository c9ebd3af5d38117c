/*
 * Holds the shared slf4j logger named worleycaves; the class cannot be instantiated.
 */
package com.fenrivo.worleycaves;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WorleyCaves {
    public static final Logger LOGGER = LoggerFactory.getLogger("worleycaves");

    private WorleyCaves() {
    }
}
