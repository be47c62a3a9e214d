/*
 * Empty interface that UserDaoImpl implements; it declares no methods.
 */
package app.data.user;

public interface UserDao {
}
