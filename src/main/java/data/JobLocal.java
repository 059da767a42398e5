/*
 * Read view of a job, identified by its reference and customer together.
 */
package data;

public interface JobLocal {

   String getRef();

   String getCustomer();
}
