/*
 * Gives implementers the file name "config.yml" unless they override getName.
 */
package me.elrirex.galaxylib.config;

public interface ConfigFile {

    default String getName() {
        return "config.yml";
    }

}
