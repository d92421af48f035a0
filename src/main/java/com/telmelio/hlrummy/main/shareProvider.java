package com.telmelio.hlrummy.main;

import androidx.core.a.c;

public class shareProvider extends c {
}
