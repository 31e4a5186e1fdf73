package dormerix.ui;

import dormerix.gfx.Sprite;

// A soft key: its sprite, and the one drawn while it is held.
public final class MenuItem {
   /**
    * The sprite's size sets the tap area.
    */
   final Sprite sprite;
   /**
    * Drawn in place of the sprite while the key is held.
    */
   final Sprite selected;
   boolean visible = true;
   boolean held = false;


   /**
    * Built by Screen.setSoftKeys; each new item starts visible and not held.
    */
   MenuItem(Sprite sprite, Sprite selected) {
      this.sprite = sprite;
      this.selected = selected;
   }

   // A hidden soft key is neither drawn nor acted on.
   public final void setVisible(boolean visible) {
      this.visible = visible;
   }
}
