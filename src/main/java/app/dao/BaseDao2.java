/*
 * Declares an empty abstract base that fixes BaseDao's entity type to Object.
 */
package app.dao;

public abstract class BaseDao2 implements BaseDao<Object> {

}
