/*
 * Runs matching end to end in one process. It starts the embedded EJB container, connects to the
 * in-VM ActiveMQ broker, and queues each argument as a text message on queue MDB. It then waits
 * for that queue to drain before closing both.
 */
package data;

import javax.ejb.embeddable.EJBContainer;
import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Sends each argument as a login to MDB and waits until all are matched.
 */
public class Main {

   public static void main(String[] args) throws Exception {
      EJBContainer container = EJBContainer.createEJBContainer();
      Connection connection = new ActiveMQConnectionFactory("vm://localhost").createConnection();
      connection.start();
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      Queue queue = session.createQueue("MDB");
      MessageProducer producer = session.createProducer(queue);
      for (String login : args)
         producer.send(session.createTextMessage(login));

      // Polls every 100 ms with a fresh browser until the queue lists no pending messages. With no
      // arguments, the loop ends at once.
      while (session.createBrowser(queue).getEnumeration().hasMoreElements())
         Thread.sleep(100);
      connection.close();
      container.close();
   }
}
