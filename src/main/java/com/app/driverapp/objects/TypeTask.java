/*
 * Two list scopes for tasks: today's tasks or all tasks.
 */
package com.app.driverapp.objects;

public enum TypeTask {
    TODAY_TASK,
    ALL_TASK
}
