/*
 * Declares Payload fetches, background or not, current fetches, and listener registration.
 */
package app.fetch;

import concurrent.ResultFuture;
import model.Payload;

public interface ResultSource {
  ResultFuture<Payload> fetch(boolean background);
  ResultFuture<Payload> fetchCurrent();
  void setListener(Listener listener);
}
