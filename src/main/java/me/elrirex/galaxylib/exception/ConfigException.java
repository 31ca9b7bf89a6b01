/*
 * Carries an IOException as an unchecked exception, so config code can throw it without a throws
 * clause while keeping the cause.
 */
package me.elrirex.galaxylib.exception;

import java.io.IOException;

public class ConfigException extends RuntimeException {

    public ConfigException(IOException exception) {
        super(exception);
    }

}
