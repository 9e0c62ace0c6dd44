package app.model.tool;

/**
 * Types of editor tools
 */
public enum ToolType {
  /**
   * Declaration order fixes each constant's ordinal().
   */
  BRUSH,
  TEXT,
  ERASER,
  FILTER,
  EMOJI,
  STICKER
}
