package app.cyrevio;

import model.task.TaskBannerModel;

public interface CyreVioApi {
  /**
   * The model is null when the incoming message has no cyreVioModel key.
   */
  void showCyreVio(TaskBannerModel cyreVioModel);
}
