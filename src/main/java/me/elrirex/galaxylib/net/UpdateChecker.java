/*
 * fetch runs a check and remembers its result; getFetchedResult returns that last result, which is
 * null before the first fetch in the shown checkers.
 */
package me.elrirex.galaxylib.net;

public interface UpdateChecker {

    UpdateResult fetch();

    UpdateResult getFetchedResult();

}
